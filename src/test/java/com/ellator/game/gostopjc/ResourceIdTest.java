/*
 * Checks that the ids in R reach the packaged resources under Robolectric: the app name string
 * reads back as shown, and the coupon layout inflates with its edit field and button found by id.
 */
package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
	@Test
	public void committedIdsReachTheResources() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("Go-Stop", context.getString(R.string.myapp_name));
		// With a null parent the layout's root comes back unattached, so the lookups below search
		// only this layout's own views.
		View coupon = LayoutInflater.from(context).inflate(R.layout.coupon_layout, null);
		assertNotNull(coupon.findViewById(R.id.coupon_edit));
		assertNotNull(coupon.findViewById(R.id.coupon_button));
	}
}
