/*
 * A list row that is either a header label or a wrapped record.
 */
package app.ui.state.record

import com.chad.library.adapter.base.entity.SectionEntity

class RecordItem : SectionEntity<Any> {
    constructor(any: Any) : super(any)
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
}
