package br.com.eldavo.framework.service;

import java.io.Serializable;

/**
 * Objeto que trafega entre as camadas, inclusive por interfaces remotas.
 */
public interface ITransferObject extends Serializable {
}
