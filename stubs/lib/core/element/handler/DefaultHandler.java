/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element.handler;

import lib.core.element.source.data.SourceData;

public class DefaultHandler implements Handler {
    private SourceData data;

    public DefaultHandler() {
        this(null);
    }

    public DefaultHandler(SourceData data) {
        this.data = data;
    }

    public SourceData getData() {
        return data;
    }
}
