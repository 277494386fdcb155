/*
 * Three framework attribute ids in the order name, id, tag.
 */
package unnamed;

final class ViewAttrIds {
    public static final int[] viewAttrs = new int[] {
        android.R.attr.name,
        android.R.attr.id,
        android.R.attr.tag
    };
}
