package model;

public class Response<T> {

  @annotations.PropertyName("")
  public long time;
  @annotations.PropertyName("")
  public T data;
  @annotations.PropertyName("")
  public String message;

}
