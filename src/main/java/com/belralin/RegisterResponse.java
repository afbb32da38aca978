/*
 * Parses a server reply whose "result" entry, trimmed by one character at each end, holds
 * &-separated fields. The reply is accepted only when success is "true" and the RSA check reports
 * no mismatch. verify calls getSuccess and then checkSignature, each reparsing the stored string,
 * and keeps the outcome in the static verified field shared by all instances.
 */
package com.belralin;

/**
 * 解析服务端的注册响应，校验 result.success 与 result.sign 的 RSA 签名。
 * **/
public class RegisterResponse {
	/**
	 * 最近一次 verify() 的结果
	 */
	public static boolean verified;
	
	/**
	 * 服务端给出的响应
	 * **/
	String response;
	
	public RegisterResponse(String response) {
		super();
		this.response = response;
	}

	/**获得result.success的值，解析失败时返回null**/
	String getSuccess() {
		String success = null;
		try {
			org.json.JSONObject params = AppLogger.parseParams(response, ";");
			String result = params.getString("result");
			// Drops the first and last character: for a 10-character value, characters 1 to 8 are
			// kept.
			result = result.substring(1, result.length() - 1);
			params = AppLogger.parseParams(result, "&");
			success = params.getString("success");
			success = success.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	
	/**检测签名
	 * 
	 * 返回 1：sign_type 为 RSA 且签名与内容不匹配
	 * 返回 2：其余情况
	 * 返回 0：解析出错
	 * **/
	public int checkSignature() {
		try {
			org.json.JSONObject params = AppLogger.parseParams(response, ";");
			String result = params.getString("result");
			result = result.substring(1, result.length() - 1);

			// The signed content is everything before "&sign_type=". If that marker is missing,
			// indexOf gives -1, substring throws and the method returns 0.
			int ind = result.indexOf("&sign_type=");
			// 签名的内容
			String content = result.substring(0, ind);
			params = AppLogger.parseParams(result, "&");
			String sing_type = params.getString("sign_type").replace("\"", "");
			String sign = params.getString("sign").replace("\"", "");
			// Only an RSA sign_type is checked against the embedded public key; any other type
			// skips the check and returns 2.
			if (sing_type.equalsIgnoreCase("RSA") && !RsaSignature.verify(content, sign,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiFObgFbpKGPAe99rraQtb0IPG/f/YhQgmjIg2 wbND9DjK6sxUUyW+/Q2W4VIPp4bJMspzGk04NklfWv/8HGEYYjqiTAesziejIhursTcbpJ5SI5r7 J7/tYER2BGI0NI4dm6HnjVRPojMYybVBSPCoueV+5jHxDVT5m6CCHLSGJwIDAQAB")) {
				return 1;// sign 中的签名结果与内容不匹配
			}
			return 2;
		} catch (Exception e) {
			e.printStackTrace();
			
			return 0;
		}
	}

	/**
	 * 通过检查result.success和签名 验证结果合法性
	 * **/
	boolean verify() {
		verified = false;
		// Because && short-circuits, checkSignature runs only when success is "true". A parse
		// error (0) fails just like a mismatch (1).
		if ("true".equalsIgnoreCase(getSuccess()) && checkSignature() == 2) {
			verified = true;
		}else {
			verified = false;
		}
		return verified;
		
	}
}
