package request;

import java.util.List;

import model.EmptyModel;

/** Asks the game server for the products and subscriptions under the given config keys. */
public class ProductConfigRequest extends EmptyModel {
    public List<String> configKeys;
}
