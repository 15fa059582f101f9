package account;

import core.AppContext;
import core.JsonUtil;

import android.text.TextUtils;

import model.Models;

import util.PrefUtils;

public class SessionHolder {

	private Models.UserSession session;

	private static SessionHolder INSTANCE = new SessionHolder();

	public static SessionHolder getInstance() {
		return INSTANCE;
	}

	public void setSession(Models.UserSession session) {
		try {
			this.session = session;
			String key = PrefUtils.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), "");
			if (TextUtils.isEmpty(key)) {
				PrefUtils.putAndCommitKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), session.profile.key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Models.UserSession getSession() {
		return session;
	}

	public long getUid() {
		return session != null ? getSession().uid : 0;
	}

	public String getToken() {
		return session != null ? getSession().token : "";
	}

	public String getCachedKey() {
		return session != null ? session.profile.key : PrefUtils.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), "");
	}

	public Models.KeyInfo getKeyInfo() {
		if (session != null && session.keyInfo != null) {
			return session.keyInfo;
		}
		return null;
	}

	public String getExtraJson() {
		if (session != null && session.extra != null) {
			return JsonUtil.getSerializer().toJson(session.extra);
		}
		return strings.StringDecoder.decode(new byte[]{},"");
	}
}
