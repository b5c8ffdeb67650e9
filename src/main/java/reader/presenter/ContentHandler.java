/*
 * Rx consumer that casts each item to TaskResult and emits it on the ReadingReportUploader's
 * reportSubject; any other type fails with ClassCastException.
 */
package reader.presenter;

import app.model.TaskResult;
import io.reactivex.functions.Consumer;

public final class ContentHandler implements Consumer<Object> {
    public final ReadingReportUploader uploader;

    public ContentHandler(ReadingReportUploader readingReportUploader) {
        this.uploader = readingReportUploader;
    }

    @Override
    public void accept(Object obj) {
        this.uploader.reportSubject.onNext((TaskResult) obj);
    }
}
