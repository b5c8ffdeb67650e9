/*
 * Turns a benefit id into the repository's requestBenefits call. It yields success with that id,
 * or an error resource from RequestErrorMapper instead of failing.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource

class RequestBenefitsMapper(private val presenter: WelfarePresenter) : io.reactivex.functions.Function<Int, io.reactivex.Single<ComponentResource<Int>>> {
  override fun apply(t: Int): io.reactivex.Single<ComponentResource<Int>> {
    return WelfarePresenter.getRepository(presenter)
      .requestBenefits(t)
      .map(IntegerResourceMapper(t))
      .onErrorReturn(RequestErrorMapper)
  }
}
