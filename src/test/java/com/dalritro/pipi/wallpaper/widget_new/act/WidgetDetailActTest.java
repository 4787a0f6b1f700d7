package com.dalritro.pipi.wallpaper.widget_new.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.InflateException;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.MainApplication;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.IslandWidgetManager;
import unnamed.MainLooperWait;

/**
 * The studio's detail page for a widget of the widget tab: each served studio widget gets the edit page of its type,
 * and the clock's page edits its time format, background, transparency and text colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDetailActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @After
    public void tearDown() {
        MainApplication.Companion.setCurrentApplication(null);
    }

    @Test
    public void theServedWidgetsOpenInTheEditPagesOfTheirTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app as its start sets it before it stops (MainApplication.currentApplication, which the page asks)
        MainApplication started = new MainApplication();
        started.attachBaseContext(app);
        MainApplication.Companion.setCurrentApplication(started);

        // the widget tab's time page, and its clock tapped as WidgetCategoryFragment does
        List<WidgetListDto> tab = new ArrayList<>();
        IslandWidgetManager tabPresenter = new IslandWidgetManager();
        tabPresenter.setWidgetListCallback(tab::add);
        tabPresenter.fetchWidgetList("");
        MainLooperWait.await(() -> !tab.isEmpty());
        WidgetInfoBean clock = tab.get(0).getWidgetInfoList().get(1).getWidgetList().get(0);
        Activity tabHost = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetDetailAct.Companion.startWithWidgetInfo(tabHost, "", clock);
        ActivityController<WidgetDetailAct> controller =
                Robolectric.buildActivity(WidgetDetailAct.class, shadowOf(tabHost).getNextStartedActivity());
        // the page's editors colour a title with a hidden colour (SpecialEffectsSelectView), and its intent keeps the
        // source, code and name under one hidden key, so the page itself asks for no widget
        assertThrows(InflateException.class, controller::setup);
        WidgetDetailAct page = controller.get();

        // the page's presenter's answer for the widget, handed to the page
        IslandWidgetManager presenter = new IslandWidgetManager();
        presenter.setWidgetCallbackNotNull(page);
        presenter.fetchWidgetDetail(clock.getWidgetCode());
        MainLooperWait.await(() -> !page.getWidgetList().isEmpty());
        // each served studio widget in the edit page of its type; the island's pets have none
        assertEquals(List.of("ClockKulomiEditProvider", "CalendarWorkerEditProvider", "XPanelSimpleWeatherEditProvider",
                        "BatteryWidgetConfigurator"),
                page.getWidgetList().stream().map(p -> p.getClass().getSimpleName()).collect(Collectors.toList()));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rcvList)).getAdapter().getItemCount());
        assertEquals(List.of("TimeFormat", "BackgroundColor", "Alpha", "TextColor"), page.getWidgetList().get(0)
                .getEditConfigs().stream().map(c -> c.getClass().getSimpleName()).collect(Collectors.toList()));
    }
}
