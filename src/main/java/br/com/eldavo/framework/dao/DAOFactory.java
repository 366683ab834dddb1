package br.com.eldavo.framework.dao;

import br.com.eldavo.framework.commons.reflection.ReflectionHelper;

/**
 * Fabrica de DAOs. A implementacao de uma interface pacote.INomeDAO e a classe
 * pacote.impl.NomeDAOHibernateImpl.
 */
public final class DAOFactory {

    private DAOFactory() {
    }

    public static Object getDAO(Class<?> pInterfaceDAO) {
        String nome = pInterfaceDAO.getSimpleName().substring(1);
        return ReflectionHelper.getClassInstance(
                pInterfaceDAO.getPackage().getName() + ".impl." + nome + "HibernateImpl");
    }
}
