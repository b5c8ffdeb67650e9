package app.comic.data

import com.norleren.comic.remote.model.CostDetailModel
import i.b.d.f_2

object CostDetailListMapper2 : f_2<List<CostDetailModel>, List<CostDetail>> {
    override fun apply(list: List<CostDetailModel>): List<CostDetail> {
        // Gives one result per model, in the same order. Empty input gives an empty list.
        return list.map { model -> 
            b.w.V.a(model)
        }
    }
}
