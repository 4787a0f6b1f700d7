package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

/**
 * 计算两个夹具形状之间的碰撞流形
 */
public class ShapeContactListener extends BaseContactListener {
    public ShapeContactListener(WorldContext x) {
        super(x);
    }

    @Override
    public void computeCollision(Manifold manifold, Transform xfA, Transform xfB) {
        ContactSolver.getInstance()
                .solve(manifold,
                        (CollisionShape) fixtureA.getShape(),
                        xfA,
                        (CollisionShape) fixtureB.getShape(),
                        xfB);
    }

    public void collideFixtures(ContactPair pA, ContactPair pB) {
        super.init(pA, 0, pB, 0);
    }
}
