/*
 * Response model adding no fields of its own to EmptyModel.
 */
package protocol;

import model.EmptyModel;

public class EmptyResponse extends EmptyModel {
}
