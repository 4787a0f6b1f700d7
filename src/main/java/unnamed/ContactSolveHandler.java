package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

public class ContactSolveHandler extends BaseContactListener {

  private final ContactData contactData = new ContactData();

  public ContactSolveHandler(final WorldContext worldContext) {
    super(worldContext);
  }

  @Override
  public void solveContact(final Manifold manifold,
                           final Transform tA,
                           final Transform tB) {
    final ContactDataWriter contactDataWriter = (ContactDataWriter) worldContext.getContactDataWriter();
    contactDataWriter.write(contactData, contactId);
    final Solver solver = contactSolver.getSolver();
    solver.solve(manifold, contactData, tA, (ShapeData)shapeContext.getShapeData(), tB);
  }

  @Override
  public void handleContactPair(final ContactPair contactPairA, final int shapeAIdx, final ContactPair contactPairB, final int shapeBIdx) {
    super.handleContactPair(contactPairA, shapeAIdx, contactPairB, shapeBIdx);
  }
}
