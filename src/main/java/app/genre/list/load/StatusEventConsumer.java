/*
 * Rx Consumer that casts each received value to Resource and emits it on the repository's genres
 * subject; any other type throws ClassCastException.
 */
package app.genre.list.load;

import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class StatusEventConsumer<T> implements Consumer {
    public final GenreRepository repository;

    public StatusEventConsumer(GenreRepository genreRepository) {
        this.repository = genreRepository;
    }

    @Override
    public void accept(Object obj) {
        this.repository.getGenresSubject().onNext((Resource) obj);
    }
}
