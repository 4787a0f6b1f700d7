package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

public class ManifoldCollider extends BaseContactListener {

    private final ContactData solver = new ContactData();

    public ManifoldCollider(WorldContext worldContext) {
        super(worldContext);
    }

    @Override
    public void solveContacts(Manifold manifold, Transform transform, Transform transform1) {
        ((IndexedContactData) worldContext.getData()).getData(solver, contact);
        dispatcher.getSolver().solve(manifold, solver, transform, (PointsData) pointsSource.getData(), transform1);
    }

    @Override
    public void onContactBegin(ContactPair pair, int index, ContactPair pair_, int index_) {
        super.onContactBegin(pair, index, pair_, index_);
    }
}
