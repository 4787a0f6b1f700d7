package unnamed;

/** A node of an element tree; {@link ParentHolder} is one with a parent. It has no members of its own. */
public interface AdNode {
}
