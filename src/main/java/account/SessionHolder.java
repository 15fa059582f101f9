/*
 * Holds the current user session in memory and exposes its uid, token, key, key info and extra
 * data, with a fallback for each when no session is set. setSession also stores the profile key in
 * preferences the first time one is seen, and getCachedKey reads that stored copy back whenever no
 * session is held.
 */
package account;

import common.GsonProvider;
import common.Prefs;

import android.text.TextUtils;

import model.Entry;
import model.Models;

import telbeRio.AppContext;

public class SessionHolder {

	private Models.UserSession session;

	private static SessionHolder INSTANCE = new SessionHolder();

	public static SessionHolder getInstance() {
		return INSTANCE;
	}

	/**
	 * Only the first non-empty key is persisted; later sessions replace the in-memory session but
	 * leave the stored key as it is. If no key is stored yet, a null session fails on the profile
	 * access and the exception is only printed, after the field has already been cleared.
	 */
	public void setSession(Models.UserSession session) {
		try {
			this.session = session;
			String key = Prefs.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), "");
			if (TextUtils.isEmpty(key)) {
				Prefs.putAndCommitKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), session.profile.key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Models.UserSession getSession() {
		return session;
	}

	/**
	 * Returns 0 when no session is set, and getToken likewise returns an empty string.
	 */
	public long getUid() {
		return session != null ? getSession().uid : 0;
	}

	public String getToken() {
		return session != null ? getSession().token : "";
	}

	/** The country of the user's IP, as the server told it; kept in the preferences. */
	public String getCountry() {
		return Prefs.getByKey(AppContext.getContext(), GarsaBex.AppKeys.KEY_IP_COUNTRY, "");
	}

	/**
	 * With a session this reads the live profile key; without one it falls back to the copy saved
	 * by setSession.
	 */
	public String getCachedKey() {
		return session != null ? session.profile.key : Prefs.getByKey(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), "");
	}

	public Entry getKeyInfo() {
		if (session != null && session.keyInfo != null) {
			return session.keyInfo;
		}
		return null;
	}

	/**
	 * Serializes extra with the shared Gson instance on every call, and returns a decoded constant
	 * when there is no session or no extra.
	 */
	public String getExtraJson() {
		if (session != null && session.extra != null) {
			return GsonProvider.getGson().toJson(session.extra);
		}
		return strings.StringDecoder.decode(new byte[]{},"");
	}
}
