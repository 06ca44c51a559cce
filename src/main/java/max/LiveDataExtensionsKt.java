/*
 * Creates mediator live data that follows another live data source, either directly or through a
 * mapper.
 */
package max;

public final class LiveDataExtensionsKt {
    public static final SourceMediator asLiveData(MutableValue source) {
        BooleanHolder firstTime = new BooleanHolder();
        firstTime.value = true;
        SourceMediator mediator;
        // A source that already holds a value seeds the mediator with it and clears firstTime. A
        // source still holding the LiveData.k marker gets an empty mediator and keeps firstTime
        // true.
        if (source.e != androidx.lifecycle.LiveData.k) {
            firstTime.value = false;
            mediator = new SourceMediator<>(source.d());
            mediator.sources = new SourceMap<>();
        } else {
            mediator = new SourceMediator<>();
        }
        // The same BooleanHolder goes to the observer function, so this method and the observer
        // share that flag.
        MultiFunction multiFunction = new MultiFunction(4, mediator, firstTime);
        mediator.addSource(source, new FunctionObserver(multiFunction));
        return mediator;
    }

    public static final SourceMediator observeAs(androidx.lifecycle.LiveData source, Mapper mapper) {
        SourceMediator mediator = new SourceMediator<>();
        // Each change of the source reaches a MapObserver that holds the mapper and the mediator.
        mediator.addSource(source, new MapObserver(mapper, mediator));
        return mediator;
    }
}
