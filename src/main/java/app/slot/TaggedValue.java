package app.slot;

import node.Node;

public final class TaggedValue extends SlotBase {
    public final Object value;

    public TaggedValue(Node ty, int index, int kind, Object value) {
        super(ty, index);
        this.value = value;
    }

    @Override
    public int getKind() {
        // Every TaggedValue reports kind 0, whatever value it holds.
        return 0;
    }
    
}
