/*
 * Pairs any value with an int kind, handing the type node and index to SlotBase.
 */
package app.slot;

import node.Node;

public final class TaggedValue extends SlotBase {
    /**
     * Stored as given without checks, so it may be null.
     */
    public final Object value;
    public final int kind;

    public TaggedValue(Node ty, int index, int kind, Object value) {
        super(ty, index);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public int getKind() {
        // The kind given at construction.
        return kind;
    }
    
}
