/*
 * Exercises RechargePaymentAdapter without the app start: a plain Application and a themed context
 * inflate its rows, two empty beans are bound, and a click on the second row is checked against
 * the adapter's selection, the beans' selected flags, the listener and each row's indicator.
 */
package com.norsavan.android.app.ui.module.base.recharge.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.norsavan.android.app.R;
import com.norsavan.android.app.data.bean.RechargePaymentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargePaymentAdapterTest {

    /** The first payment starts selected; a tap selects only the tapped one, tells the listener and moves the mark. */
    @Test
    public void tapSelectsOnlyTheTappedPayment() {
        // Rows are inflated with AppTheme so themed attributes in their layout resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RechargePaymentBean first = new RechargePaymentBean();
        RechargePaymentBean second = new RechargePaymentBean();
        RechargePaymentAdapter adapter = new RechargePaymentAdapter(context, Arrays.asList(first, second), true);
        List<RechargePaymentBean> told = new ArrayList<>();
        adapter.setListener(told::add);
        FrameLayout parent = new FrameLayout(context);
        // Both holders are created directly with view type 0 and never attached to a RecyclerView,
        // so every bind is called by hand.
        RechargePaymentAdapter.ViewHolder row0 = adapter.onCreateViewHolder(parent, 0);
        RechargePaymentAdapter.ViewHolder row1 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row0, 0);
        adapter.onBindViewHolder(row1, 1);
        assertSame(first, adapter.getSelectedPayment());
        assertEquals(View.VISIBLE, row0.getSelectIndicator().getVisibility());
        assertEquals(View.GONE, row1.getSelectIndicator().getVisibility());

        row1.itemView.performClick();
        // Rows are bound again by hand because nothing here rebinds them after the click; the
        // checks below read the indicators these binds set.
        adapter.onBindViewHolder(row0, 0);
        adapter.onBindViewHolder(row1, 1);

        // The listener got exactly one call, with the second bean.
        assertEquals(Arrays.asList(second), told);
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
        assertEquals(View.GONE, row0.getSelectIndicator().getVisibility());
        assertEquals(View.VISIBLE, row1.getSelectIndicator().getVisibility());
    }
}
