package br.com.eldavo.framework.commons.reflection;

import br.com.eldavo.framework.exception.SistemaException;

/**
 * Utilitarios de reflexao.
 */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /**
     * Cria uma instancia da classe pelo construtor sem argumentos.
     *
     * @param pNomeClasse Nome completo da classe.
     * @return A nova instancia.
     * @throws SistemaException se a classe nao puder ser carregada ou instanciada.
     */
    public static Object getClassInstance(String pNomeClasse) {
        try {
            return Class.forName(pNomeClasse).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SistemaException("Erro ao instanciar a classe " + pNomeClasse, e);
        }
    }
}
