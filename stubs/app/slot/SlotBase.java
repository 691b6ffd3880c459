// Stands in for the unidentified library base class of app.slot.TaggedValue: a slot at an index of a node.
package app.slot;

import node.Node;

public abstract class SlotBase {
    public SlotBase(Node owner, int index) {
    }

    public abstract int getKind();
}
