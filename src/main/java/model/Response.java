/*
 * Wraps a payload of generic type with a long time and a message, each field annotated with
 * JsonName.
 */
package model;

public class Response<T> {

  @rD6PXap_menzong.JsonName("")
  public long time;
  @rD6PXap_menzong.JsonName("")
  public T data;
  @rD6PXap_menzong.JsonName("")
  public String message;

}
