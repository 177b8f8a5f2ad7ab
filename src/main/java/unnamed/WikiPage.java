/*
 * Holds one page's title and plain-text extract, both empty until fetchPageExtract fills them.
 */
package unnamed;

class WikiPage {
    final WikiSearchTask task;
    public String title;
    public String extract;

    WikiPage(WikiSearchTask task) {
        this.task = task;
        this.title = "";
        this.extract = "";
    }
}
