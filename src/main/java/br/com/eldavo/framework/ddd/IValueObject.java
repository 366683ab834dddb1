package br.com.eldavo.framework.ddd;

/**
 * Objeto de valor: comparado pelo seu valor, nao pela identidade.
 */
public interface IValueObject<T> {

    public boolean mesmoValorQue(T pOutro);
}
