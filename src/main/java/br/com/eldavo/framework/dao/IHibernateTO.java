package br.com.eldavo.framework.dao;

import java.io.Serializable;

/**
 * Objeto persistido pelo Hibernate.
 */
public interface IHibernateTO extends Serializable {
}
