/*
 * Puts "#" items after all others, then compares section letters and then pinyin as plain,
 * case-sensitive strings, with null treated as empty.
 */
package g.api.views.listviewsidebar;

import java.util.Comparator;

/**
 * Orders items by section letter and then by pinyin, with the "#" section last.
 */
public class PinyinItemComparator implements Comparator<PinyinItem> {

    @Override
    public int compare(PinyinItem a, PinyinItem b) {
        boolean aOther = "#".equals(a.getSortletter());
        boolean bOther = "#".equals(b.getSortletter());
        if (aOther != bOther) {
            // E.g. "#" against "A" returns 1, so "#" sorts after it.
            return aOther ? 1 : -1;
        }
        int byLetter = text(a.getSortletter()).compareTo(text(b.getSortletter()));
        return byLetter != 0 ? byLetter : text(a.getPinyin()).compareTo(text(b.getPinyin()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
