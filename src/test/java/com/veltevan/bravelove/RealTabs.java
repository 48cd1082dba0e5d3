/*
 * Replaces Robolectric's shadows for the tab classes. The four empty shadows let the framework's
 * own TabActivity, ActivityGroup, TabHost and TabSpec code run. Local takes over
 * LocalActivityManager: it keeps one ActivityController per tab id and switches which of them is
 * resumed.
 */
package com.veltevan.bravelove;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shadows that leave TabActivity, ActivityGroup, TabHost and its TabSpec to Android's own code, so a TabActivity uses
 * the TabHost of its layout (Robolectric's own shadows hand out a detached fake), and a LocalActivityManager that
 * runs the tab screens with Robolectric's ActivityController (created, started and resumed, not made visible, as
 * Android's does; their parent is the TabActivity). Use with
 * {@code @Config(shadows = { RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Local.class })}.
 */
public final class RealTabs {
	/**
	 * Extends ShadowActivity so that shadowOf on a TabActivity still yields a ShadowActivity,
	 * which tests read for started intents and results.
	 */
	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	/**
	 * Extends ShadowViewGroup for the same reason: shadowOf casts for view groups keep working on
	 * a TabHost.
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(LocalActivityManager.class)
	public static class Local {
		/**
		 * The manager this shadow belongs to, injected by Robolectric; it is read only for its
		 * private mParent field.
		 */
		@RealObject
		LocalActivityManager real;
		/**
		 * Controllers keyed by tab id. A tab's screen is built once, and later calls with the same
		 * id reuse it and ignore their intent.
		 */
		private final Map<String, ActivityController<? extends Activity>> screens = new HashMap<>();
		private ActivityController<? extends Activity> current;

		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// Pauses the shown screen first, so at most one tab screen is resumed at a time;
			// repeating the current id pauses and then resumes the same screen.
			if (current != null)
				current.pause();
			current = screens.get(id);
			if (current == null) {
				Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				current = Robolectric.buildActivity(c, intent);
				current.create();
				// Copies the manager's private parent into the child and into its shadow, so
				// getParent() in a tab screen returns the TabActivity.
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				ReflectionHelpers.setField(current.get(), "mParent", parent);
				((ShadowActivity) Shadow.extract(current.get())).setParent(parent);
				// postCreate gets no saved state; resume follows below for new and reused screens
				// alike.
				current.start().postCreate(null);
				screens.put(id, current);
			}
			current.resume();
			// TabHost takes the tab's content view from this window.
			return current.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Null for an id that was never started.
			return screens.containsKey(id) ? screens.get(id).get() : null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null until the first startActivity.
			return current == null ? null : current.get();
		}
	}
}
