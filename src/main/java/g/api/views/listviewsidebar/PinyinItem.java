package g.api.views.listviewsidebar;

/**
 * A list item indexed by the first letter of its name's pinyin.
 */
public interface PinyinItem {

    /**
     * The section letter, "#" for names that start with no letter.
     */
    String getSortletter();

    String getPinyin();
}
