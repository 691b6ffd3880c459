// Stands in for the unidentified library node type that app.slot.SlotBase belongs to; no member is used.
package node;

public class Node {
}
