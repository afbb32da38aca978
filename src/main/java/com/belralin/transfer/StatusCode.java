/*
 * Command and reply codes exchanged as decimal text lines between peers, plus the chunk size used
 * when saving images.
 */
package com.belralin.transfer;

public  interface StatusCode{
		static int OK = 6;// 确认
		static int SEND_IMAGE = 1;// 发送画面
		static int CONNECTIONREFUSED = 2;
		static int CONNECTIONSUCCESS=3;// 再连接
		static int DISCONNECT=4;// 断开连接
		static int SEND_PHOTO=5;//发送相册图片
		static int DISCONNECT_SERVER=7;// 服务器断开连接
		static int RECEIVE_PHOTO_END = 8;// 相册图片接收完
		static int SEND_PHOTO_END=9;// 相册图片发送完
		static int SEND_PATH = 11;//发送路径
		/**
		 * Bytes per read when saving an image: 2*1024 = 2048.
		 */
		static int BUFFERSIZE = 2*1024;//2K
	}
