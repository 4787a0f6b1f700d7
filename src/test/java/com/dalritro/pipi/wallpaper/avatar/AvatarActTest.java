package com.dalritro.pipi.wallpaper.avatar;

import static unnamed.MainLooperWait.awaitAdvancing;
import static unnamed.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog;
import com.talratra.guang.adcore.global.AdSourceType;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdSlot2Test;
import unnamed.HostActivities;

/**
 * The avatar page: its one category's avatars show; for a free user a VIP one asks for VIP, and another
 * tapped and downloaded is saved once its reward video has paid out, which its success dialog says.
 * (A second category's tab would take a hidden colour, AvatarFragment.kt:153, so one is served.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarActTest {

    @Test
    public void theAvatarsOfACategoryShowAndOneDownloads() throws Exception {
        HostActivities.check();
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        for (Uri images : new Uri[] {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                    ContentUris.withAppendedId(images, 1), album::write);
        }
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AvatarAct.Companion.start(from);
            Intent opened = shadowOf(from).getNextStartedActivity();
            AvatarAct page = Robolectric.buildActivity(AvatarAct.class, opened).setup().get();

            awaitAdvancing(() -> page.findViewById(R.id.rvAvatar) != null && ((RecyclerView) page.findViewById(R.id.rvAvatar)).getChildCount() >= 3);
            RecyclerView list = page.findViewById(R.id.rvAvatar);
            List<AvatarBean> shown = ((AvatarListAdapter) list.getAdapter()).getData();
            assertEquals(List.of("Smile", "Moon", "Leaf", "Robot"), shown.stream().map(AvatarBean::getName).collect(Collectors.toList()));
            list.getChildAt(2).performClick();
            page.getWindow().getDecorView().findViewById(R.id.btnDownload).performClick();
            assertNotNull(find(page.getWindow().getDecorView(), SupportAuthor4VipDialog.class));
            assertFalse(album.file.exists());

            AdSlot2Test.configureGdt(AdTag.AD_44030, AdSourceType.REWARD_VIDEO);
            list.getChildAt(0).performClick();
            View download = page.getWindow().getDecorView().findViewById(R.id.btnDownload);
            assertNotNull(download);
            download.performClick();
            assertFalse(album.file.exists());
            awaitAdvancing(() -> page.getWindow().getDecorView().findViewById(R.id.tvConfirm) != null);
            byte[] png = Files.readAllBytes(album.file.toPath());
            Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertEquals(90, saved.getWidth());
            assertEquals(160, saved.getHeight());
        } finally {
            backend.stop();
            AdSlot2Test.forgetPositions();
        }
    }

    @Test
    public void aRecreatedPageHoldsOneAvatarPage() throws Exception {
        HostActivities.check();
        SPUtils.getInstance().clear();
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            AvatarAct.Companion.start(from);
            ActivityController<AvatarAct> page = Robolectric.buildActivity(AvatarAct.class, shadowOf(from).getNextStartedActivity()).setup();
            awaitAdvancing(() -> ((TabLayout) page.get().findViewById(R.id.tbCategory)).getTabCount() > 0);
            page.recreate();
            awaitAdvancing(() -> ((TabLayout) page.get().findViewById(R.id.tbCategory)).getTabCount() > 0);
            assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AvatarFragment).count());
        } finally {
            backend.stop();
        }
    }

    /** The phone's media store, which keeps the album: Robolectric's refuses the type "image/*" that save2Album gives. */
    public static class Album extends ContentProvider {
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        OutputStream write() {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {file.getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

}
