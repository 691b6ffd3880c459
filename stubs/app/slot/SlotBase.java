// Stands in for the unidentified library base class of app.slot.TaggedValue: a slot at an index of a node.
package app.slot;

import node.Node;

public abstract class SlotBase {
    public final Node owner;
    public final int index;

    public SlotBase(Node owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public abstract int getKind();
}
