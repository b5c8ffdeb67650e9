package app.comic.data

import app.model.SignResult
import com.norleren.comic.remote.model.DialogRecommendModel
import io.reactivex.functions.Function

object RecommendMapper : Function<DialogRecommendModel, SignResult> {

  override fun apply(resp: DialogRecommendModel): SignResult {
    return resp.toDomain()
  }

}
