package unnamed;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;

/** The settings a 4D scene is drawn with. */
public class RenderSettings {
    /** The theme to draw and how to draw it. */
    public static class SceneOptions {
        public final RenderObject renderObject;
        public final ThemesListObject theme;

        public SceneOptions(RenderObject renderObject, ThemesListObject theme) {
            this.renderObject = renderObject;
            this.theme = theme;
        }
    }
}
