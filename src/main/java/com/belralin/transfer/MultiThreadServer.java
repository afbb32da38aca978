/*
 * Runs a TCP listener on port 8000 that reads a one-line numeric command from each incoming
 * connection, answers it, and may then read the rest of that same connection as image data.
 * service() starts a background accept loop that runs while isOpen is true. Each accepted socket
 * is stored as mSocket and passed to responseAction, which replies and may set isReceivePhoto or
 * isReceiveImage. The loop then checks those flags and calls receivePhoto or receiveImage, so
 * responseAction must run first. Results reach the UI through broadcasts, ShowImageService and
 * Handler messages carrying the peer address.
 */
package com.belralin.transfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import com.belralin.DebugLog;
import com.belralin.HYFFileExploreGridList;
import com.belralin.RecentFileActivity;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.excel.ExcelEditActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MultiThreadServer {
	private static final String TAG = "MultiThreadServer";
	/** 路径字符串 */
	public static final String SAVE_PATH = Constant.selectedPath  + "/hyfcaches/tempBmp.png";

	private File fileTemp;
	private Path mPath;
	private int count = 0;
	/** Sends of the current command that got no OK; a command goes out at most 3 times. */
	private int retries = 0;
	private Context mContext;
	private Long mount;
	private String tSize;
	PrintWriter pw;
	private int status;
	private int progressPlan;
	/**
	 * Bound in the constructor; if that bind fails it stays null and service() tries again.
	 */
	ServerSocket serverSocket;
	/**
	 * Most recently accepted connection; connectServer and disconnectServer dial its peer address
	 * and do nothing while it is null.
	 */
	private Socket mSocket;
	/**
	 * Set by responseAction for SEND_PHOTO or SEND_IMAGE and read by the accept loop right after,
	 * to decide how the rest of the stream is consumed.
	 */
	boolean isReceivePhoto = false;
	boolean isReceiveImage = false;
	public static List transfer_bmp = new ArrayList();
	private List<String> hasReceivedPictures = new ArrayList<String>();
	private Handler mHandler;
	private int currentCount = 0;
	/**
	 * Running byte total added to by every receiveImage call; nothing here resets it, so it keeps
	 * growing across images.
	 */
	private long hasRead = 0;
	private Bitmap bmp = null;
	public static ArrayList path;
	public static boolean isSdcardSpace;// 标志位，是否还有足够的sdcard 空间

	/**
	 * Instantiates a new multi thread server.
	 * 
	 * @param context
	 *            the context
	 * @param handler
	 *            the handler
	 */
	public MultiThreadServer(Context context, Handler handler) {
		mContext = context;
		mHandler= handler;
		try {
			// The same port number is what connectServer and disconnectServer dial on the peer.
			serverSocket = new ServerSocket(8000);
		} catch (IOException e) {
			DebugLog.error(TAG, "$ an error occurs while creating the server socket!");
		}
	}

	/**
	 * Multiplies block size by available blocks, then divides by 1024 twice in long arithmetic
	 * before widening to float, e.g. 4096 × 262144 bytes gives 1024.0.
	 */
	private float dataSpaceMb() {
		File sdcardDir = Environment.getDataDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();	
		return blockSize * availCount / 1024 / 1024;
	}

	/**
	 * Receive image.
	 * 
	 * @param socket
	 *            the socket
	 */
	final void receiveImage(Socket socket) {
		// Refuses the image when Constant.getAvailableSize reports 2*1024*1024 or less, sending
		// the same broadcast action used on success but with isSdcardSpace set to false.
		if (Constant.getAvailableSize(new File(Constant.selectedPath)) <=  2* 1024 * 1024) {
			isSdcardSpace = false;
			isReceiveImage = false;
			Intent intent = new Intent();
			intent.setAction("com.belralin.tranfer.RECEIVE_PHOTO");
			mContext.sendBroadcast(intent);// 发送广播，通知空间不足
		} 
		else {
			isSdcardSpace = true;
			FileOutputStream fos = null;
			File file = null;
			try {
				Date date = new Date();
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
				String creatTimeStr = dateFormat.format(date);
				// The name has one-second resolution, so two images received in the same second
				// share a name and the second overwrites the first.
				String fileName = "Net_"+creatTimeStr+".png";
				String saveDirPath = Constant.selectedPath
				+ mContext.getResources().getString(MResource.getIdByName(mContext, "string", "recent_camera_save_CutImage"));
				File saveDir = new File(saveDirPath);
				if (!saveDir.exists()) {// 验证文件是否存在，如果不存在就创建
					saveDir.mkdirs();
				}

				file = new File(saveDir.getAbsoluteFile() + File.separator + fileName);
				
				fos = new FileOutputStream(file);
				InputStream in = socket.getInputStream();

				int len = 0;
				byte[] buffer = new byte[StatusCode.BUFFERSIZE];
				// There is no length prefix, so the image ends only when the sender closes its
				// side of the stream.
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					hasRead += len;
				}

				fos.flush();
				// 关闭流
				fos.close();
				// Nulling fos tells the finally block the write finished, so only an interrupted
				// transfer has its partial file closed and deleted.
				fos = null;
				if (file.exists()) {
					Intent intent = new Intent();
					intent.setAction("com.belralin.tranfer.RECEIVE_PHOTO");
					mContext.sendBroadcast(intent);// 发送广播，通知已经完成接收
					DebugLog.log("ypq", "receive photo success send brodcase!");
				}
				isReceiveImage = false;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					file.delete();
				}
				isReceiveImage = false;
			}
		}
	}

	/**
	 * Receive photo.
	 * 
	 * @param socket
	 *            the socket
	 */
	final void receivePhoto(Socket socket) {
		Bitmap bmp = null;
		InputStream inputStream = null;
		try {
			inputStream = socket.getInputStream();
			// decodeStream consumes the rest of the socket; if it returns null,
			// Constants.receive_bmp is still replaced with null but no service is started.
			bmp = BitmapFactory.decodeStream(inputStream);// 读取bitmap对象
			isReceivePhoto = false;
			Constants.receive_bmp = bmp;
			// 已经读取Bitmap了
			// 显示图片
			if (bmp != null) {
				
				// The first decoded bitmap starts ShowImageService with the showActivity action
				// and increments the counter; every later one sends refreshImage instead.
				if(Constants.RECEIVER_BMP_COUNT == 0){
					Intent intent = new Intent("com.belralin.transfer.showActivity");
					intent.setClass(mContext, ShowImageService.class);
					mContext.startService(intent);
					Constants.RECEIVER_BMP_COUNT++;
				}else{
					Intent intent = new Intent("com.belralin.transfer.refreshImage");
					intent.setClass(mContext, ShowImageService.class);
					mContext.startService(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The accept loop closes the same socket again afterwards; closing an already
				// closed Socket has no effect.
				inputStream.close();
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Response action.
	 * 
	 * @param reqCode
	 *            the req code
	 * @param socket
	 *            the socket
	 */
	final void responseAction(int reqCode, Socket socket) {
		try {
			String peerIp = "";
			pw = Utils.getWriter(socket);// 获取输出流对象
			peerIp = socket.getInetAddress().toString();// 返回的是ip地址和主机名
			peerIp = peerIp.substring(1);// 处理ip地址，去掉其中的主机名

			switch (reqCode) {
			case StatusCode.SEND_IMAGE: {
				DebugLog.log("ypq", "accept info success");
				isReceiveImage=true;
				// Replies are StatusCode.OK followed by CRLF, the line that connectServer and
				// disconnectServer read back with readLine.
				pw.print(StatusCode.OK + "\r\n");// OK
				pw.flush();
				break;
			}

			case StatusCode.SEND_PHOTO:
				isReceivePhoto = true;
				pw.print(StatusCode.OK + "\r\n");// OK
				pw.flush();
				break;
			case StatusCode.CONNECTIONREFUSED:// 移除该客户端ip
				pw.print(StatusCode.OK + "\r\n");// OK
				pw.flush();
				MultiThreadClient.list_ip.remove(peerIp);

				Message refusedMessage = new Message();
				refusedMessage.what = 140;
				refusedMessage.obj = peerIp;
				mHandler.sendMessage(refusedMessage);
				break;
				
            case StatusCode.CONNECTIONSUCCESS:
            	pw.print(StatusCode.OK + "\r\n");// OK
 			    pw.flush();
 			   Message connectedMessage = new Message();
			   connectedMessage.what = 141;
			   connectedMessage.obj = peerIp;
			  mHandler.sendMessage(connectedMessage);
               break;

			// Closes and clears each static transfer server reference and finishes ShowImage;
			// unlike the other cases it writes no reply to the peer.
			case StatusCode.DISCONNECT: {// 关闭所有传输服务
				if(HYFDocviewer.mts != null) {
					HYFDocviewer.mts.close();
					HYFDocviewer.mts = null;
				}
				
				if(RecentFileActivity.fileServer != null) {
					RecentFileActivity.fileServer.close();
					RecentFileActivity.fileServer = null;
				}
				
				if(ExcelEditActivity.sharedTransferServer != null) {
					ExcelEditActivity.sharedTransferServer.close();
					ExcelEditActivity.sharedTransferServer = null;
				}
				
				if(HYFFileExploreGridList.transferServer != null) {
					HYFFileExploreGridList.transferServer.close();
					HYFFileExploreGridList.transferServer = null;
				}
				
				if(RecentFileActivity.fileServer != null) {
					RecentFileActivity.fileServer.close();
					RecentFileActivity.fileServer = null;
				}
				
				if(RecentFileActivity.tcpServer != null) {
					RecentFileActivity.tcpServer.close();
					RecentFileActivity.tcpServer = null;
				}
				
				RecentFileActivity.serverRunning = false;
				
				if(ShowImage.instance!=null) ShowImage.instance.finish();
				
				Message message = new Message();
				message.what = 136;
				message.obj = peerIp;
				mHandler.sendMessage(message);
                break;
			}

			case StatusCode.DISCONNECT_SERVER: {// 服务器断开连接
				pw.print(StatusCode.OK + "\r\n");
				pw.flush();
				MultiThreadClient.list_ip.remove(peerIp);
				
				Log.i("scale", "scale_socket_ip=" + peerIp);

				Message message = new Message();
				message.what = 136;
				message.obj = peerIp;
				mHandler.sendMessage(message);
				break;
			}
			case StatusCode.SEND_PHOTO_END: {
				// This reply has no line ending, unlike the OK replies.
				pw.print(StatusCode.RECEIVE_PHOTO_END);
				pw.flush();
				break;
			}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Close.
	 */
	public void close() {
		// Clearing isOpen ends the accept loop after its current pass; closing the socket makes a
		// blocked accept throw, which the loop swallows before it rechecks isOpen.
		isOpen=false;
		if (serverSocket != null&&!serverSocket.isClosed()) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Connect server.
	 * 
	 * @param number
	 *            the number
	 */
	public void connectServer(int number){
		if (mSocket != null) {
			try {
				// Opens a fresh connection to the last peer and waits at most 2 seconds for its
				// reply line.
				Socket mySocket = new Socket(mSocket.getInetAddress(),8000);// 连接该IP地址socket
				mySocket.setSoTimeout(2000);// 设置超时
				PrintWriter pwServer = Utils.getWriter(mySocket);
				pwServer.write(number + "\r\n");// 发送给接收方命令编码，接收方接收并且做出相应命令操作
				pwServer.flush();
				BufferedReader brServer = Utils.getReader(mySocket);
				String str = brServer.readLine();// 读取服务器返回OK,response接收消息
				int response = -1;
				if (null != str)
					response = Integer.valueOf(str);
				
				// A reply other than OK, or none, closes this attempt and recurses; e.g. two
				// failures then OK raise retries to 1 and 2, and the third call resets it. A
				// timeout surfaces as an IOException and ends without a retry.
				if (StatusCode.OK != response && ++retries < 3) {
					mySocket.close();
					connectServer(number);
				}
				retries = 0;
				mySocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Disconnect server.
	 * 
	 * @param number
	 *            the number
	 */
	public void disconnectServer(int number) {

		if (mSocket != null) {
			try {

				Socket mySocket = new Socket(mSocket.getInetAddress(),8000);// 连接该IP地址socket
				mySocket.setSoTimeout(2000);// 设置超时
				PrintWriter pwServer = Utils.getWriter(mySocket);
				pwServer.write(number + "\r\n");// 发送给接收方命令编码，接收方接收并且做出相应命令操作
				pwServer.flush();
				BufferedReader brServer = Utils.getReader(mySocket);
				String str = brServer.readLine();// 读取服务器返回OK,response接收消息
				int response = -1;
				if (null != str)
					response = Integer.valueOf(str);
				// Unlike connectServer, a connection closed with no reply counts as success, and
				// the local transfer service is shut down as well.
				if (response == StatusCode.OK || null == str) {
					UtilTransfer.closeServer();
					if(ShowImage.instance != null) {
						ShowImage.instance.finish();
					}
				} else if (++retries < 3) {
					mySocket.close();
					disconnectServer(number);
				}
				retries = 0;
				mySocket.close();
			} catch (IOException e) {
				// Any I/O failure, including the 2-second timeout, also shuts down locally, so
				// disconnecting completes even when the peer is unreachable.
				UtilTransfer.closeServer();
				if(ShowImage.instance != null) {
					ShowImage.instance.finish();
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gets the show image.
	 * 
	 * @return bmp
	 */
	public Bitmap getShowImage() {
		File file = new File(SAVE_PATH);
		// When the file is missing, the bitmap from the last successful decode is returned, or
		// null if there was none.
		if (file.exists()) {
			bmp = BitmapFactory.decodeFile(SAVE_PATH);
		}
		return bmp;
	}

	/**
	 * Gets the m socket.
	 * 
	 * @return the m socket
	 */
	public Socket getmSocket() {
		return mSocket;
	}

	boolean isOpen = false;

	/**
	 * Service.
	 */
	public void service() {
		isOpen = true;
		// Retries the bind that may have failed in the constructor.
		if (serverSocket == null) {
			try {
				serverSocket = new ServerSocket(8000);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		new Thread() {
			public void run() {
				while (isOpen) {
					DebugLog.debug("huchen", "Server start run");
					try {
						if (serverSocket != null) {
							// Blocks until a peer connects; each connection carries a single
							// command.
							Socket socket = serverSocket.accept();// 每一个客户端都会抛出一个命令
							
							setmSocket(socket);

							InputStream in = socket.getInputStream();
							BufferedReader bReader = new BufferedReader(
									new InputStreamReader(in));
							String requestCode = bReader.readLine();// 将第一条指令读入临时变量requestCode
							if (requestCode == null || requestCode.length() == 0) {
								socket.close();
								continue;
							}
							int reqCode = -1;
							// Only the first character is parsed, so command codes are single
							// digits, e.g. "25" gives 2; a non-digit throws NumberFormatException,
							// which is caught below before the next pass.
							reqCode = Integer.valueOf(requestCode.substring(0,
									1));// 执行指令所做出的相应反应
							responseAction(reqCode, socket);
							// For every other command the flags from responseAction decide the
							// rest of the stream, with a photo checked before an image.
							if (reqCode!=StatusCode.DISCONNECT_SERVER) {// 服务器断开连接时不再接收数据
								if (isReceivePhoto) {// 接受图片
									receivePhoto(socket);
								} else if (isReceiveImage) {// 接收画面
									receiveImage(socket);
								}
							}
							
							socket.close();
						}
					} catch (NumberFormatException e) {
					} catch (IOException e) {
					}
				}
			};
		}.start();// 启动该线程，接收各个客户端socket连接
		// Created on every call, separate from the accept loop already started on its own thread.
		String filePathStr = Constant.selectedPath + "/temp_bmp";
		File file = new File(filePathStr);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Sets the m socket.
	 * 
	 * @param socket
	 *            the new m socket
	 */
	public void setmSocket(Socket socket) {
		// connectServer and disconnectServer target whichever connection was stored here most
		// recently.
		mSocket = socket;

	}

}
