/*
 * Checks a Context, Activity or Fragment before handing it to Glide.with, throwing the checked
 * GlideException instead of letting Glide load into a null, destroyed or unattached host. The
 * Context overload narrows its argument by type, unwrapping ContextWrapper layers until it reaches
 * an Activity overload or a context that goes straight to Glide.
 */
package com.talnolin.pet.util;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 提供Glide.with相关的安全方法，检测context 的合法性
 */

public class GlideManagerUtil {

	/**
	 * An Application goes straight to Glide.with, and an Activity is checked by its own overload.
	 * Any other ContextWrapper is unwrapped one level and retried. A context that is none of these
	 * is passed to Glide unchanged.
	 */
	public static RequestManager get(Context context) throws GlideException {
		if (context == null) {
			throw new GlideException("context can not be null");
		} else if (!(context instanceof Application)) {
			if (context instanceof Activity) {
				return get((Activity) context);
			} else if (context instanceof FragmentActivity) {
				return get((FragmentActivity) context);
			} else if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
				return get(context);
			}
		}
		return Glide.with(context);
	}

	public static RequestManager get(Fragment fragment) throws GlideException {
		// getActivity() is null until the fragment is attached, so both null cases are reported as
		// a load before attachment.
		if (fragment == null || fragment.getActivity() == null) {
			throw new GlideException("glide:You cannot start a load on a fragment before it is attached");
		}
		return Glide.with(fragment);
	}

	public static RequestManager get(android.support.v4.app.Fragment fragment) throws GlideException {
		if (fragment == null || fragment.getActivity() == null) {
			throw new GlideException("glide:You cannot start a load on a fragment before it is attached");
		}
		return Glide.with(fragment);
	}

	public static RequestManager get(Activity activity) throws GlideException {
		if (activity == null) {
			throw new GlideException("glide:activity can not be null");
		}

		// Activity.isDestroyed() exists only from API 17, so on older devices a destroyed activity
		// passes this check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
			throw new GlideException("glide:activity has destoryed");
		}

		return Glide.with(activity);
	}

	public static RequestManager get(FragmentActivity activity) throws GlideException {
		if (activity == null) {
			throw new GlideException("glide:activity can not be null");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
			throw new GlideException("glide:activity has destoryed");
		}

		return Glide.with(activity);
	}

	public static class GlideException extends Exception {
		public GlideException() {
		}

		public GlideException(String message) {
			super(message);
		}

		public GlideException(String message, Throwable cause) {
			super(message, cause);
		}

		public GlideException(Throwable cause) {
			super(cause);
		}
	}

}
