package model;

public class Response<T> {

  @rD6PXap_menzong.GarsaBex_2("")
  public long time;
  @rD6PXap_menzong.GarsaBex_2("")
  public T data;
  @rD6PXap_menzong.GarsaBex_2("")
  public String message;

}
