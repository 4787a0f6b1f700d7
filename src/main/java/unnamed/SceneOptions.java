package unnamed;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;

/** Makes the scene options of a 4D theme ({@link RenderSettings.SceneOptions}). */
public final class SceneOptions {
    private SceneOptions() {
    }

    public static RenderSettings.SceneOptions create(RenderObject renderObject, ThemesListObject theme) {
        return new RenderSettings.SceneOptions(renderObject, theme);
    }
}
