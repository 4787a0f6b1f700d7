package com.dalritro.pipi.wallpaper.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.base.enum_class.PayType;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which product a VIP page chooses first: the first one that the pay type at hand can pay, auto-renewal left out under account sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseVipProductAdapterTest {
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
    }

    private static VipProductBean product(String name, int type, int... channels) {
        VipProductBean bean = new VipProductBean();
        bean.setShowGoodsName(name);
        bean.setType(type);
        ArrayList<VipProductBean.PayChannel> list = new ArrayList<>();
        for (int code : channels) {
            VipProductBean.PayChannel channel = new VipProductBean.PayChannel();
            channel.setChannelCode(code);
            list.add(channel);
        }
        bean.setPayChannel(list);
        return bean;
    }

    private String choose(VipProductBean... products) {
        VipProductView.VipProductAdapter adapter = new VipProductView.VipProductAdapter();
        adapter.selectPayProduct(new ArrayList<>(List.of(products)), PayType.ALI, bean -> {
            chosen.add(bean.getShowGoodsName());
            return kotlin.Unit.INSTANCE;
        });
        return adapter.getData().get(adapter.getSelectedIndex()).getShowGoodsName();
    }

    @Test
    public void theFirstProductThatThePayTypeAtHandCanPayIsChosen() {
        VipProductBean auto = product("auto", 1, 1, 2);
        VipProductBean wxOnly = product("wx", 0, 2);
        VipProductBean aliOnly = product("ali", 0, 1);

        assertEquals("without Alipay, the first WeChat product", "wx", choose(auto, aliOnly, wxOnly));
        assertEquals("no product WeChat can pay: the first", "ali", choose(aliOnly, product("none", 0)));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        assertEquals("with Alipay, the first Alipay product, auto-renewal left out", "ali", choose(auto, wxOnly, aliOnly));
        assertEquals(List.of("wx", "ali", "ali"), chosen);
    }
}
