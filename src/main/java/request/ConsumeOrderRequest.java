package request;

import model.EmptyModel;

/** Tells the game server that the game delivered a paid order. */
public class ConsumeOrderRequest extends EmptyModel {
    public long id;
}
