package com.dalritro.pipi.wallpaper.detail.elment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The open-VIP dialog's price: the price paid, and struck through the price before the discount; a price that is no number shows none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenVipDialogTest {
    private static VipProductBean product(String amount, String discount) {
        VipProductBean bean = new VipProductBean();
        bean.setShowGoodsName("12 months");
        bean.setShowAmount(amount);
        VipProductBean.DiscountAmount off = new VipProductBean.DiscountAmount();
        off.setAmount(discount);
        bean.setDiscountAmount(off);
        return bean;
    }

    @Test
    public void theStruckPriceIsThePricePaidPlusTheDiscount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        OpenVipDialog.DialogVipProductAdapter adapter = new OpenVipDialog.DialogVipProductAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setList(new ArrayList<>(List.of(product("68", "100"), product("68", null), product("free", "100"))));
        shadowOf(Looper.getMainLooper()).idle();

        TextView paid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvVipListItemPrice);
        TextView before = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRealPrice);
        assertEquals("68", paid.getText().toString());
        assertEquals("168.0", before.getText().toString());
        assertTrue((before.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("no discount", "68.0", realPrice(list, 1));
        assertEquals("", realPrice(list, 2));
    }

    private static String realPrice(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvRealPrice)).getText().toString();
    }
}
