package br.com.eldavo.metadados.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacao utilizada para marcar as classes que possuem
 * metadados cadastrados, para posterior carga dos mesmos.
 * Pode ser utilizada tambem para indicar a classe pai do
 * modelo de dados, assim como o rotulo da entidade.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface EntidadeModeloDados {

	/**
	 * Classe pai para o modelo de dados.
	 */
	public Class<?> classePai() default void.class;
	
	/**
	 * Rotulo da entidade representada pela classe anotada.
	 */
	public String rotuloEntidade() default "";
}
