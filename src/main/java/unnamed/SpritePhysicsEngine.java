package unnamed;

public interface SpritePhysicsEngine extends PhysicsEngine {}
