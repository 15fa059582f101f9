package core;

/** A product as the game is told of it: id, type, price text, price in micros and currency. */
public class ProductInfo {
    public String id;
    public String type;
    public String price;
    public long priceAmount;
    public String currency;
}
