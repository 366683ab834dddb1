package br.com.eldavo.metadados.domain.annotation;

/**
 * Anotacao utilizada para especificar que o atributo (colecao) possui os objetos filhos
 * do objeto atual.
 */
@interface RelacionamentoFilho {

	/**
	 * -1 is the value seen when a collection declares no order.
	 */
	int ordem() default -1;
}
