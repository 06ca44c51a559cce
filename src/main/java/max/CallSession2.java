/*
 * Holds one call session's account and its call, media, route and event state on top of
 * CallSessionBase, and builds renamed copies that reuse those same state references.
 */
package max;

public final class CallSession2 extends CallSessionBase implements FavouritesScreen {

    public final Account account;


    //------------------------------------------------------------------------------------------------------------------------------
    public CallSession2 (CallContext callContext, CallOverlayListener callDisplayListener, Annotations annotations, Name name, CallableMemberKind.Builder kind, Account account, SegmentSource callState, MediaState mediaState, ItemList routeState, EventState eventState, SourceElement source) {

        // A null source is swapped for SourceElement.NONE before it reaches the base class, so the
        // base never receives null here.
        super(
            
            callContext ,
            callDisplayListener ,
            annotations ,
            name ,
            kind ,
            (source == null ? SourceElement.NONE : source)
        );

        this.account = account ;
        this.callState = callState ;
        this.mediaState = mediaState ;
        this.routeState = routeState ;
        this.eventState = eventState ;
    }


    @Override
    public MessageLite getAccount () {
        return account ;
    }


    //------------------------------------------------------------------------------------------------------------------------------
    @Override
    public FunctionDescriptor copyWithName (Annotations annotations, CallableMemberKind.Builder kind, CallContext context, FunctionDescriptor2 callContext, Name name, SourceElement source) {

        // The FunctionDescriptor2 argument must also implement CallOverlayListener, or this cast
        // throws ClassCastException.
        CallOverlayListener callDisplayListener = (CallOverlayListener)callContext ;

        // A null name keeps the current session's name.
        if (name == null) {
            name = getName();
        }

        // Only context, listener, annotations, name, kind and source can differ; the account and
        // all four state objects are passed through unchanged.
        CallSession2 session = new CallSession2(context, callDisplayListener, annotations, name, kind, account, callState, mediaState, routeState, eventState, source);
        // inheritedState is not a constructor parameter, so it is copied explicitly; without this
        // line the copy would not carry it.
        session.inheritedState = inheritedState ;

        return session ;
    }


    @Override
    public MediaState getMediaState ()
    {
        return mediaState ;
    }
    public final MediaState mediaState ;


    @Override
    public SegmentSource getCallState ()
    {
        return callState ;
    }
    public final SegmentSource callState ;


    /**
     * Unlike the other state fields, routeState has no getter in this class and is read directly
     * through the field.
     */
    public final ItemList routeState ;


    @Override
    public EventState getEventState ()
    {
        return eventState ;
    }
    public final EventState eventState ;

}
