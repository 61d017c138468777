// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder (one value of the helper's linked list).
package ads.component;

/**
 * Unlike Guava's ValueHolder, this keeps no name, only the value and the next node.
 */
public final class ListNode {
    public Object value;
    public ListNode next;
}
