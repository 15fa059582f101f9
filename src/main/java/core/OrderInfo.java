/*
 * Carries an id and an order id as public strings, each annotated with json.JsonField for JSON
 * mapping.
 */
package core;

public class OrderInfo {

    @json.JsonField("")
    public String id;

    @json.JsonField("")
    public String orderId;
}
