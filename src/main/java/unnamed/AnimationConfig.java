package unnamed;

/**
 * 动画配置
 *
 */
public class AnimationConfig extends BaseAnimator {

    public AnimationConfig() {
        super();
        new BaseAnimator();
        new AnimationHelper();
        initialize();
    }

    private void initialize() {
        setOffsetX(0.f);
        setOffsetY(0.f);
        setRotation(0.f);
        setScale(1.f);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + getOffsetX()
                + StringDecoder.decode("") + getOffsetY()
                + StringDecoder.decode("") + getRotation()
                + StringDecoder.decode("") + getScale()
                + StringDecoder.decode("");
    }
}
